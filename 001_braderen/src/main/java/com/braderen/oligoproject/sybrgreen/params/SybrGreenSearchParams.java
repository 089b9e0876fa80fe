package com.braderen.oligoproject.sybrgreen.params;

public class SybrGreenSearchParams
{
}
