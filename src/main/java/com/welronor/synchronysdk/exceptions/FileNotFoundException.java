/*
 * Checked error reporting a file that could not be found; it carries only a message.
 */
package com.welronor.synchronysdk.exceptions;

public class FileNotFoundException extends SyfException {
    public FileNotFoundException(String message) {
        super(message);
    }
}
