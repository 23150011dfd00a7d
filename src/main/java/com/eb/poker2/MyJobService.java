/*
 * Job service with no members of its own; the messaging service names it as its jobs' target.
 */
package com.eb.poker2;

import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {

}
