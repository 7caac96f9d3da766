#!/usr/bin/env python3
"""Shrinks the R classes that aapt writes for each library package.

aapt gives every --extra-packages package a full copy of the app's R (the same ids). The library
copies become empty subclasses of the app's R nested classes: the JVM finds a static field in a
superclass, so library code reading androidx.appcompat.R$id.x gets com.welronor.cc.R$id.x.
Usage: slim_r.py GENERATED_R_DIR APP_PACKAGE OWN_PACKAGE...
"""
import os, re, sys

gen, app, own = sys.argv[1], sys.argv[2], set(sys.argv[2:])
app_r = os.path.join(gen, *app.split("."), "R.java")
text = open(app_r, encoding="utf-8").read()
kinds = re.findall(r"public static final class (\w+) \{", text)
open(app_r, "w", encoding="utf-8").write(text.replace("public static final class ", "public static class "))
for root, _, files in os.walk(gen):
    if "R.java" not in files:
        continue
    pkg = os.path.relpath(root, gen).replace(os.sep, ".")
    if pkg in own:
        continue
    body = "".join(f"    public static final class {k} extends {app}.R.{k} {{\n    }}\n" for k in kinds)
    with open(os.path.join(root, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {pkg};\n\n/** Library R: its ids are the app's (tools/slim_r.py). */\n"
                f"public final class R {{\n{body}}}\n")
