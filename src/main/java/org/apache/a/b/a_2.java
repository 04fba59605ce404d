/*
 * Declares six method names, each overloaded as a one-object form, an object-and-throwable form
 * and a parameterless boolean query, so implementers must supply all eighteen methods.
 */
package org.apache.a.b;

/**
 * The logging interface that classes a and c of package org.apache.a.b.a implement.
 */
public interface a_2 {

    void a(Object message);

    void a(Object message, Throwable t);

    boolean a();

    void b(Object message);

    void b(Object message, Throwable t);

    boolean b();

    void c(Object message);

    void c(Object message, Throwable t);

    boolean c();

    void d(Object message);

    void d(Object message, Throwable t);

    boolean d();

    void e(Object message);

    void e(Object message, Throwable t);

    boolean e();

    void f(Object message);

    void f(Object message, Throwable t);

    boolean f();
}
