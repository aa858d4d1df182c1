// Stand-in for the platform framework's web setup: a handler parameter whose type is a ValueMap
// is a new instance holding every request parameter (one value: String, several: String[]);
// date request parameters accept yyyy-MM-dd HH:mm:ss and yyyy-MM-dd; JSON dates are written in
// this machine's time zone.
package com.belvefen.kduck.web.config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

import com.belvefen.kduck.service.ValueMap;

@Configuration
public class FrameworkWebConfig implements WebMvcConfigurer {

    @Override
    public void addFormatters(FormatterRegistry registry) {
        registry.addConverter(new Converter<String, Date>() {
            @Override
            public Date convert(String source) {
                return source.trim().isEmpty() ? null : ValueMap.toDate(source);
            }
        });
    }

    @Bean
    public Jackson2ObjectMapperBuilderCustomizer frameworkJsonTimeZone() {
        return builder -> builder.timeZone(TimeZone.getDefault());
    }

    /** Puts the ValueMap resolver first, so that Spring's own Map handling does not take those parameters. */
    @Bean
    public SmartInitializingSingleton valueMapArgumentResolverFirst(RequestMappingHandlerAdapter adapter) {
        return () -> {
            List<HandlerMethodArgumentResolver> resolvers = new ArrayList<>();
            resolvers.add(new ValueMapArgumentResolver());
            resolvers.addAll(adapter.getArgumentResolvers());
            adapter.setArgumentResolvers(resolvers);
        };
    }

    static class ValueMapArgumentResolver implements HandlerMethodArgumentResolver {

        @Override
        public boolean supportsParameter(MethodParameter parameter) {
            return ValueMap.class.isAssignableFrom(parameter.getParameterType())
                    && !parameter.hasParameterAnnotation(RequestBody.class);
        }

        @Override
        public Object resolveArgument(MethodParameter parameter, ModelAndViewContainer mavContainer,
                                      NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
            ValueMap valueMap = (ValueMap) parameter.getParameterType().getDeclaredConstructor().newInstance();
            webRequest.getParameterMap().forEach((name, values) ->
                    valueMap.put(name, values.length == 1 ? values[0] : values));
            return valueMap;
        }
    }
}
