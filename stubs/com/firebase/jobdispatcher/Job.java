package com.firebase.jobdispatcher;

/** Stand-in for the job dispatcher's job: the service to run and its tag. */
public class Job {
    public final String service;
    public final String tag;

    Job(String service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public static class Builder {
        public String service;
        public String tag;

        public Builder(ValidationEnforcer validator) {
        }

        public Job build() {
            return new Job(service, tag);
        }
    }
}
