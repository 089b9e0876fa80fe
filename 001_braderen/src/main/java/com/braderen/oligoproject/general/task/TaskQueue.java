package com.braderen.oligoproject.general.task;


public class TaskQueue
{
}
