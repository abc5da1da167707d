package com.fenrelia.dianjing.APP.bean;

/**
 * Declares no members, so an instance carries no data of its own.
 */
public class TaskInfoHelper {
}
