package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's validator: jobs are not checked here. */
public class ValidationEnforcer {
}
