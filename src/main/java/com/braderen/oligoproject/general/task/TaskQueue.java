package com.braderen.oligoproject.general.task;

import java.util.ArrayList;

/* The BLAST adapters (queries) a task controller runs, in order. */
public class TaskQueue extends ArrayList
{
}
