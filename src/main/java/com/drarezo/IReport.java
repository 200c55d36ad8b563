/*
 * Single-method contract that hands implementers a Throwable to report.
 */
package com.drarezo;

public interface IReport {

    void reportException(Throwable throwable);
}
