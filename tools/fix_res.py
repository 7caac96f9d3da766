#!/usr/bin/env python3
"""Edits a copy of an AAR's res/ folder into a form that Debian's aapt 1 (API 29) links.

Usage: fix_res.py RESDIR...   (edits in place; run it on copies, never on src/main/res)
1. drops folders qualified for API 30 and later (-vNN, NN > 29);
2. inlines <macro> values into every @macro/ reference, then drops the macros;
3. <id name="x"/> becomes <item type="id" name="x"/>;
4. drops format= on android: attrs inside styleables and repeated attrs;
5. "@id/ becomes "@+id/ outside values/ (forward references);
6. a dimen given in % becomes a fraction item;
7. strips android:lStar (tools/patch_r.py puts it back into the R styleable).
"""
import os, re, shutil, sys

def api_of(d):
    m = re.search(r"-v(\d+)(?:$|-)", d)
    return int(m.group(1)) if m else 0

def main(dirs):
    macros = {}
    for res in dirs:
        for d in os.listdir(res):
            if api_of(d) > 29:
                shutil.rmtree(os.path.join(res, d))
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    t = open(os.path.join(root, f), encoding="utf-8").read()
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                        macros[m.group(1)] = m.group(2).strip()
    for res in dirs:
        for root, _, files in os.walk(res):
            values = os.path.basename(root).startswith("values")
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                t = open(p, encoding="utf-8").read()
                o = t
                t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
                for _ in range(3):
                    t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
                t = re.sub(r"\s*android:lStar=\"[^\"]*\"", "", t)
                t = re.sub(r'<item name="android:lStar">[^<]*</item>', "", t)
                if values:
                    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                               r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                    def styleable(m):
                        seen = set(); out = []
                        body = re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S)
                        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", body, re.S):
                            s = a.group(0)
                            n = re.search(r'name="([^"]+)"', s).group(1)
                            if n in seen or n == "android:lStar":
                                continue
                            seen.add(n)
                            if n.startswith("android:"):
                                s = re.sub(r'\s*format="[^"]*"', "", s)
                            out.append(s)
                        return m.group(1) + "\n".join(out) + m.group(3)
                    t = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, t, flags=re.S)
                else:
                    t = t.replace('"@id/', '"@+id/')
                if t != o:
                    open(p, "w", encoding="utf-8").write(t)

if __name__ == "__main__":
    main(sys.argv[1:])
