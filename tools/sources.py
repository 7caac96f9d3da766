#!/usr/bin/env python3
"""Copies src/main/java into target/src, less the files that tools/left-out.txt names.

The build compiles target/src. left-out.txt lists, one a line, a path under src/main/java (a file
or a folder) followed by the reason it is still left out; README repeats that list. A path stays
out until everything it needs is in the build.
Usage: sources.py BASEDIR
"""
import os, shutil, sys

base = sys.argv[1]
src = os.path.join(base, "src", "main", "java")
dst = os.path.join(base, "target", "src")
out = []
for line in open(os.path.join(base, "tools", "left-out.txt")):
    line = line.strip()
    if line and not line.startswith("#"):
        out.append(line.split()[0].rstrip("/"))

def left_out(rel):
    return any(rel == p or rel.startswith(p + "/") for p in out)

shutil.rmtree(dst, ignore_errors=True)
n = 0
for root, _, files in os.walk(src):
    for f in files:
        full = os.path.join(root, f)
        rel = os.path.relpath(full, src)
        if left_out(rel):
            continue
        target = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        shutil.copy2(full, target)
        n += 1
print(f"sources.py: {n} files of src/main/java in the build")
