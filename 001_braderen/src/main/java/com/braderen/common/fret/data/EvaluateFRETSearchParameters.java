package com.braderen.common.fret.data;

/** FRET search evaluating a given primer pair. */
public class EvaluateFRETSearchParameters extends FRETSearchParameters
{
}
