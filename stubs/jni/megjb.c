/* Stand-in for China Mobile's billing native library (not rebuilt): empty, so that
   System.loadLibrary("megjb") succeeds. */
