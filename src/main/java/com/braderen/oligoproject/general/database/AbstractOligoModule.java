package com.braderen.oligoproject.general.database;

/** Base of the older modules that keep oligos (probes, primers) found for a sequence. */
public abstract class AbstractOligoModule extends AbstractDataModule
{
}
