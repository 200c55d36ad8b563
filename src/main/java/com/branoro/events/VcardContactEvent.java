package com.branoro.events;

/**
 * Asks to save the phone number chosen in the call sheet as a contact.
 */
public class VcardContactEvent {
}
