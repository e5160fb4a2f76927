// Stand-in for XUpdate's UpdateError (not served here): why an update check failed.
package com.xuexiang.xupdate.entity;

/**
 * Carries only a message; XUpdate's UpdateError also carries an error code.
 */
public class UpdateError extends Exception {

    public UpdateError(String message) {
        super(message);
    }
}
