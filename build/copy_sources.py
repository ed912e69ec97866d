#!/usr/bin/env python3
"""Copy the app's source tree into the folder that kotlinc and javac compile, leaving out
the files named in the kept-out list (one path a line, relative to the source tree;
'#' starts a comment; blank lines are ignored)."""
import os
import shutil
import sys


def read_list(path):
    out = set()
    if os.path.isfile(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    return out


def main(src, dst, listfile):
    kept_out = read_list(listfile)
    if os.path.isdir(dst):
        shutil.rmtree(dst)
    n = 0
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, "/")
            if rel in kept_out:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))
            n += 1
    print("[copy_sources] %d files copied, %d kept out" % (n, len(kept_out)))


if __name__ == "__main__":
    main(*sys.argv[1:4])
