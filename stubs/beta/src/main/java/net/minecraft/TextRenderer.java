// Stand-in for b1.7.3's text renderer: keeps the lines drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class TextRenderer { public final List<String> lines = new ArrayList<>(); public void method_1906(String text, int x, int y, int color) { lines.add(text); } }
