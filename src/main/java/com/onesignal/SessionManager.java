package com.onesignal;

/**
 * The SDK's session tracking, handed in by the caller of OutcomeEventsController. The outcomes
 * module only passes it on.
 */
public interface SessionManager {
}
