package com.drarezo.http.rx;

/**
 * Gives the function that logs in again when a request's token has expired.
 */
public interface IGetRequestReLoginFunction {

    AbsRequestReLoginFunction getReLoginFunction();
}
