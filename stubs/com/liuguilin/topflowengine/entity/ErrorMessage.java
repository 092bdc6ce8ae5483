// Stand-in for the TopFlow SDK's ErrorMessage (com.liuguilin.topflowengine.entity).
package com.liuguilin.topflowengine.entity;

public class ErrorMessage {
    public int errorCode;
    public String errorMessage;
}
