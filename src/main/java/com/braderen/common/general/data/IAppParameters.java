package com.braderen.common.general.data;

/** Application parameters shared by the design modes. */
public interface IAppParameters extends GeneralConstants
{
}
