// Stand-in for the platform framework's @ApiParamRequest: documents a request's fields, without behaviour.
package com.belvefen.kduck.web.swagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiParamRequest {

    ApiField[] value() default {};
}
