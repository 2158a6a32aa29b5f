/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.telvotia.autoinspekt;

public class DataBindingTriggerClass {
}
