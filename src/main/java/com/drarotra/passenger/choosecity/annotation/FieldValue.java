/*
 * Runtime-retained field annotation carrying one int, so reflection can read a field's assigned
 * value at run time.
 */
package com.drarotra.passenger.choosecity.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldValue {
    int value();      //对应的字段值
}
