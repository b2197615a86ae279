// Stand-in for com.youth.banner's click listener (not served on Maven Central; the app uses it under its short name com.youth.banner.a.b): told the index of the tapped slide.
package com.youth.banner.a;

public interface b {
    void a(int position);
}
