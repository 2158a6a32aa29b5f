package com.daldelia.mfcformbuilder.datamodels;

/** An entry of a row's "depends_on" list in the template; no member is read. */
public class DependsOn {
}
