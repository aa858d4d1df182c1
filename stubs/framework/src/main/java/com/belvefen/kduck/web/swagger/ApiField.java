// Stand-in for the platform framework's @ApiField: documents one field, without behaviour.
package com.belvefen.kduck.web.swagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ApiField {

    String name() default "";

    String value() default "";

    String paramType() default "";
}
