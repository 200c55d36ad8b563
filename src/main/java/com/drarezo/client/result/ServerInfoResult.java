package com.drarezo.client.result;

/**
 * One entry of the server list (sysconfig getServers); the app reads none of its fields.
 */
public class ServerInfoResult {
}
