/*
 * Makes the request's applicationId parameter available to code running later on the same thread,
 * by holding it in a static thread-local while the rest of the filter chain runs.
 */
package com.belvefen.product.wisdomstreet.module.xf.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

@WebFilter(filterName = "applicationFilter", urlPatterns = "/*")
public class ApplicationFilter implements Filter {

	public final static ThreadLocal<Object> THREAD_LOCAL= new ThreadLocal<>();

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException {

		HttpServletRequest _request = (HttpServletRequest) request;

		String applicationId = _request.getParameter("applicationId");
		if (applicationId != null)
			THREAD_LOCAL.set(applicationId);

		try{
			filterChain.doFilter(request, response);
		}finally {
			// Cleared even when the chain throws, so a pooled thread never carries one request's
			// id into the next request.
			THREAD_LOCAL.remove();
		}

	}

}
