package com.drarezo.im.api.listener;

/**
 * Base of every listener the IM SDK dispatches to; registered with MIMClient.registerListener and
 * found again by its interface.
 */
public interface ImListener {
}
