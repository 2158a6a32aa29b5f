package com.daldelia.mfcformbuilder.datamodels;

/** An entry of a row's "api" list in the template; no member is read. */
public class ApiData {
}
