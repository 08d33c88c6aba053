// Stand-in for an unidentified obfuscated library base class (IntValue extends it).
package com.a.a;

public class z {
}
