/*
 * Declares a serializable class implementing a_2 whose constructor and every method throw a
 * RuntimeException, so no instance can be built and no call returns normally. Its methods form six
 * groups, a through f, each with a message overload, a message-plus-Throwable overload and a
 * no-argument boolean method, plus g, which is typed to return a java.util.logging Logger. The
 * three fields are declared for subclasses, but nothing shown assigns or reads them.
 */
package org.apache.a.b.a;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.a.b.a_2;

@Deprecated
public class a implements Serializable, a_2 {
    /**
     * Static final and set to null, so any code reading it gets null rather than a Level.
     */
    protected static final Level a = null;

    /**
     * Transient, so Java serialization skips this field and a deserialized instance would hold
     * null here.
     */
    protected transient Logger b;

    protected String c;

    /**
     * Throws before the name argument is used, so every subclass constructor, which must call this
     * one, fails as well.
     */
    public a(String name) {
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

    @Override
    public boolean a() {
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
    public boolean b() {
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
    public boolean c() {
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
    public boolean d() {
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
    public boolean e() {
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
    public boolean f() {
        throw new RuntimeException("Stub!");
    }

    public Logger g() {
        throw new RuntimeException("Stub!");
    }
}
