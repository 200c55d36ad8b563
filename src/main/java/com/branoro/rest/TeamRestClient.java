package com.branoro.rest;

/**
 * The team server (TeamBean's root address). TeamBean builds the client; no call of it is made
 * in the app.
 */
public interface TeamRestClient {
}
