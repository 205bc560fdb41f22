/*
 * Binds each Java entry point to a Var in the gameday.core namespace and loads that namespace once
 * at class initialisation. Each call then forwards to the Var's function when it is bound, falling
 * back to Object's behaviour, or failing in main.
 */
package gameday;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

/**
 * Java entry class whose methods delegate to the matching gameday.core
 * functions when they are defined.
 **/
public class core
{

 private static final Var mainVar;
 private static final Var equalsVar;
 private static final Var toStringVar;
 private static final Var hashCodeVar;
 private static final Var cloneVar;
 static
    {
    // Interning runs before the load below, so the namespace can bind these Vars.
    mainVar = Var.internPrivate("gameday.core", "-main");
    equalsVar = Var.internPrivate("gameday.core", "-equals");
    toStringVar = Var.internPrivate("gameday.core", "-toString");
    hashCodeVar = Var.internPrivate("gameday.core", "-hashCode");
    cloneVar = Var.internPrivate("gameday.core", "-clone");
    }

static {
try {
// Loading runs the namespace's top-level code that binds the Vars; a failure is rethrown
// unchecked.
Util.loadWithClass("/gameday/core", core.class);
}
catch (Throwable t) {
    throw rethrow(t);
    }
}


 public boolean equals(Object obj){
  Object fn;
  // The function must return a Boolean or the cast throws; when unbound, equality is Object
  // identity.
  return (fn = equalsVar.isBound() ? equalsVar.get() : null) != null ? 
           (Boolean) ((IFn) fn).invoke(this, obj)
         :
           super.equals(obj);
}


 public String toString(){
  Object fn;
  return (fn = toStringVar.isBound() ? toStringVar.get() : null) != null ? 
           (String) ((IFn) fn).invoke(this)
         :
           super.toString();
}


 public int hashCode(){
  Object fn;
  // E.g. a returned Long 4294967297 becomes 1 through intValue.
  return (fn = hashCodeVar.isBound() ? hashCodeVar.get() : null) != null ? 
           ((Number) ((IFn) fn).invoke(this)).intValue()
         :
           super.hashCode();
}


 public Object clone(){
  Object fn;
  try {
    return (fn = cloneVar.isBound() ? cloneVar.get() : null) != null ? 
             ((IFn) fn).invoke(this)
           :
           super.clone();
  }
  catch (Throwable t) {
    // This lets the checked CloneNotSupportedException from Object.clone escape without a throws
    // clause.
    throw rethrow(t);
    }
}


public static void main(String[] args){
    Object fn;
    // An empty args array gives a null seq, so the function is called with no arguments.
    if ((fn = mainVar.isBound() ? mainVar.get() : null) != null)
        ((IFn) fn).applyTo(RT.seq(args));
    else
        throw new UnsupportedOperationException("gameday.core/-main not defined");
}

private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The unchecked cast rethrows any Throwable undeclared; the return type only permits writing
    // throw rethrow(t).
    throw (T) t;
}
}
