#!/usr/bin/env python3
"""Puts android:lStar back into the ColorStateListItem styleable of every generated R.java.

aapt 1 does not know the attribute (API 31), so tools/fix_res.py strips it from the AARs' res/;
androidx.core still reads R.styleable.ColorStateListItem_android_lStar at run time.
Usage: patch_r.py GENERATED_R_DIR
"""
import os, re, sys

LSTAR = 0x01010647

def patch(path):
    t = open(path, encoding="utf-8").read()
    m = re.search(r"public static final int\[\] ColorStateListItem\s*=\s*\{([^}]*)\};", t)
    if not m or "ColorStateListItem_android_lStar" in t:
        return
    ids = [int(x.strip(), 16) for x in m.group(1).split(",") if x.strip()]
    names = {}
    for n, i in re.findall(r"public static final int ColorStateListItem_(\w+)\s*=\s*(\d+);", t):
        names[int(i)] = n
    entries = [(v, names.get(i)) for i, v in enumerate(ids)] + [(LSTAR, "android_lStar")]
    entries.sort(key=lambda e: e[0])
    arr = ", ".join(f"0x{v:08x}" for v, _ in entries)
    t = t.replace(m.group(0), f"public static final int[] ColorStateListItem = {{ {arr} }};")
    t = re.sub(r"\s*public static final int ColorStateListItem_\w+\s*=\s*\d+;", "", t)
    fields = "".join(f"\n        public static final int ColorStateListItem_{n} = {i};"
                     for i, (_, n) in enumerate(entries) if n)
    t = t.replace(f"public static final int[] ColorStateListItem = {{ {arr} }};",
                  f"public static final int[] ColorStateListItem = {{ {arr} }};{fields}")
    open(path, "w", encoding="utf-8").write(t)

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f == "R.java":
            patch(os.path.join(root, f))
