// Stand-in for the platform framework's kind of scope holder.
package com.belvefen.kduck.module.scope.service;

public enum ManagerType {
    role_user
}
