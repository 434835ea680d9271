package com.dorberel.kit.sdk.core.models;

/**
 * The "me" object of a user-data answer; Gson fills it, no caller reads its fields.
 */
public class MeData {
}
