// Stand-in for the platform's sign-in: a request's user is the one whose id is in its X-User-Id
// header, looked up through the user service; no header, no user.
package com.belvefen.kduck.module.user;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

import com.belvefen.kduck.module.user.service.UserService;

@Component
public class SignInFilter extends OncePerRequestFilter {

    public static final String USER_HEADER = "X-User-Id";

    private final UserService userService;

    public SignInFilter(UserService userService) {
        this.userService = userService;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        String userId = request.getHeader(USER_HEADER);
        UserHodler.setUser(userId == null || userId.isEmpty() ? null : userService.getUser(userId));
        try {
            chain.doFilter(request, response);
        } finally {
            UserHodler.setUser(null);
        }
    }
}
