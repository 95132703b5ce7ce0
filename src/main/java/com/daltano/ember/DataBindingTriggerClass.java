/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.daltano.ember;

public class DataBindingTriggerClass {
}
