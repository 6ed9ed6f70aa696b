// Stand-in for b1.7.3's inventory interface (class_134).
package net.minecraft;

public interface class_134 {
    int method_948(); class_31 method_954(int i); class_31 method_949(int i, int n); void method_950(int i, class_31 s); String method_952(); int method_953(); void method_947(); boolean method_951(class_54 p);
}
