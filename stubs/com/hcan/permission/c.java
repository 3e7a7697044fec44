// Stand-in for the outside permission library: the callback of com.hcan.permission.a.
package com.hcan.permission;

public interface c {
    void a();

    void b();

    void a(String permission, int state);

    void b(String permission, int state);
}
