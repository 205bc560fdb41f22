/*
 * Tests that core's main and Object methods dispatch to vars in the gameday.core namespace, by
 * capturing *out* and by interning or unbinding those vars, always restoring them in finally
 * blocks so other tests see the original bindings.
 */
package gameday;

import static org.junit.Assert.*;

import clojure.java.api.Clojure;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class coreTest
{
 private final core c = new core();

 private static Object clj(String code){
  return Clojure.var("clojure.core", "eval").invoke(RT.readString(code));
}

 private static String mainOutput(String... args){
  StringWriter out = new StringWriter();
  // Output printed by -main goes to this writer while the binding is pushed, and popping in
  // finally keeps the binding from leaking.
  Var.pushThreadBindings(RT.map(RT.OUT, out));
  try {
    core.main(args);
  }
  finally {
    Var.popThreadBindings();
    }
  return out.toString();
}

 @Test
 public void mainPrintsItsArguments(){
  assertEquals("(\"a\" \"b\")\n", mainOutput("a", "b"));
  assertEquals("nil\n", mainOutput());
}

 @Test
 public void mainWithoutMainFails(){
  Var main = RT.var("gameday.core", "-main");
  Object root = main.getRawRoot();
  // With -main's root unbound, core.main throws UnsupportedOperationException.
  main.unbindRoot();
  try {
    assertThrows(UnsupportedOperationException.class, () -> core.main(new String[0]));
  }
  finally {
    main.bindRoot(root);
    }
}

 @Test
 public void objectMethodsDelegateWhenDefined(){
  // 4294967297 is 2^32+1, so the expected int hash 1 is its low 32 bits.
  clj("(doseq [[n f] {'-toString (fn [_] \"t\") '-equals (fn [_ o] (= \"x\" o))"
      + " '-hashCode (fn [_] 4294967297) '-clone (fn [_] \"c\")}] (intern 'gameday.core n f))");
  try {
    assertEquals("t", c.toString());
    assertTrue(c.equals("x"));
    // The interned -equals only matches "x", so even self-equality is false.
    assertFalse(c.equals(c));
    assertEquals(1, c.hashCode());
    assertEquals("c", c.clone());
  }
  finally {
    clj("(doseq [n '[-toString -equals -hashCode -clone]] (.unbindRoot (ns-resolve 'gameday.core n)))");
    }
  // Once unbound, the methods fall back to Object's behaviour.
  assertTrue(c.toString().startsWith("gameday.core@"));
  assertTrue(c.equals(c));
  assertFalse(c.equals(new core()));
  assertThrows(CloneNotSupportedException.class, c::clone);
}
}
