package com.branoro.event;

/**
 * The list of MUC/file servers has been loaded (posted sticky).
 */
public class MucServerListOkEvent {
}
