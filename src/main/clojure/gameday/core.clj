(ns gameday.core)

(defn -main
  "Prints the arguments it was called with, as Clojure data."
  [& args]
  (prn args))
