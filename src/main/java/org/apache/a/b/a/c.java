/*
 * Declares a serializable a_2 implementation with no fields, a no-argument constructor and a
 * String constructor, and the same six method groups a through f as class a. Every constructor and
 * method throws a RuntimeException. The no-argument boolean methods are final here, so a subclass
 * may override the message methods but not those.
 */
package org.apache.a.b.a;

import java.io.Serializable;

import org.apache.a.b.a_2;

@Deprecated
public class c implements Serializable, a_2 {
    /**
     * Both constructors throw, so no subclass instance can be created either, since a subclass
     * constructor must call one of them.
     */
    public c() {
        throw new RuntimeException("Stub!");
    }

    public c(String name) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void a(Object message) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void a(Object message, Throwable t) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Final, unlike in class a, and the same holds for b through f, so subclasses cannot replace
     * these boolean methods.
     */
    @Override
    public final boolean a() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void b(Object message) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void b(Object message, Throwable t) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public final boolean b() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void c(Object message) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void c(Object message, Throwable t) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public final boolean c() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void d(Object message) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void d(Object message, Throwable t) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public final boolean d() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void e(Object message) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void e(Object message, Throwable t) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public final boolean e() {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void f(Object message) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public void f(Object message, Throwable t) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public final boolean f() {
        throw new RuntimeException("Stub!");
    }
}
