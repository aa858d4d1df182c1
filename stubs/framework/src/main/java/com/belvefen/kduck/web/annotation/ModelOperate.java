// Stand-in for the platform framework's @ModelOperate: a marker without behaviour.
package com.belvefen.kduck.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface ModelOperate {

    String value() default "";

    String name() default "";

    String group() default "";
}
