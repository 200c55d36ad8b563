package com.branoro.events;

/**
 * Posted to the main screen after a login has completed.
 */
public class LoginEventMc {
}
