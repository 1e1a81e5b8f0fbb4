/*
 * Retained at runtime, so reflection can read the TransactionType values it lists on a type,
 * method or parameter.
 */
package app.limits;

import app.client.TransactionType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.PARAMETER})
public @interface RequiresPrivileges {
    TransactionType[] privileges();
}
