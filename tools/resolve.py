#!/usr/bin/env python3
"""Expands tools/top-deps.txt into the flat dependency list of pom.xml.

AndroidX and Play POMs name their dependencies without <type>aar</type> and pin exact ranges that
conflict, so plain transitive resolution fails. This script reads only POMs (dependency:tree), pins
each group:artifact to the highest version asked for (aligning the groups that release together),
reads each POM's packaging and writes one <dependency> per artifact, type aar or jar, with every
transitive dependency excluded, between the generated markers in pom.xml. Run it only when
top-deps.txt changes; the build itself needs just the result.
"""
import os, re, subprocess, sys

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
WORK = os.path.join(ROOT, "target", "resolve")
M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
ALIGN = ("androidx.lifecycle", "androidx.compose.ui", "androidx.compose.runtime", "androidx.compose.foundation",
         "androidx.compose.animation", "androidx.activity", "androidx.fragment", "androidx.savedstate",
         "androidx.collection", "androidx.emoji2", "org.jetbrains.kotlin", "org.jetbrains.kotlinx.coroutines", "io.ktor")
SKIP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8"}

def vkey(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            parts.append((1 if p.lower() in ("final", "release", "ga") else 0, 0, p.lower()))
    if not any(re.search(r"(alpha|beta|rc|snapshot|m\d)", v, re.I) for _ in [0]):
        parts.append((3, 0, ""))
    return parts

def read_top():
    deps = []
    for line in open(os.path.join(HERE, "top-deps.txt")):
        line = line.split("#")[0].strip()
        if line.startswith("-"):
            SKIP.add(line[1:].strip())
        elif line:
            gav, typ = line.split()
            deps.append((gav, typ))
    return deps

def align_key(ga):
    g = ga.split(":")[0]
    if g.startswith("org.jetbrains.kotlinx") and "coroutines" in ga:
        return "org.jetbrains.kotlinx.coroutines"
    if g.startswith("org.jetbrains.kotlinx"):
        return None
    return g if g in ALIGN else None

def write_pom(top, pins):
    os.makedirs(WORK, exist_ok=True)
    dm = "".join(
        f"<dependency><groupId>{ga.split(':')[0]}</groupId><artifactId>{ga.split(':')[1]}</artifactId>"
        f"<version>{v}</version><type>{t}</type></dependency>\n"
        for ga, v in sorted(pins.items()) for t in ("jar", "aar"))
    ds = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{pins.get(g+':'+a, v)}</version>"
        f"<type>{t}</type></dependency>\n" for (gav, t) in top for g, a, v in [gav.split(":")])
    with open(os.path.join(WORK, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>x</groupId><artifactId>x</artifactId><version>1</version>\n"
                f"<dependencyManagement><dependencies>\n{dm}</dependencies></dependencyManagement>\n"
                f"<dependencies>\n{ds}</dependencies></project>\n")

def run_tree():
    out = os.path.join(WORK, "tree.txt")
    if os.path.exists(out):
        os.remove(out)
    p = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(WORK, "pom.xml"),
                        "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree", "-Dverbose",
                        f"-DoutputFile={out}"], capture_output=True, text=True)
    if p.returncode != 0:
        return None, p.stdout + p.stderr
    return open(out).read(), ""

COORD = re.compile(r"([\w.\-]+):([\w.\-]+):(?:jar|aar|pom):(\[?[\w.\-]+(?:,[\w.\-]+)?\]?)")

def main():
    top = read_top()
    pins = {}
    for _ in range(60):
        write_pom(top, pins)
        tree, err = run_tree()
        changed = False
        if tree is None:
            m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", err, re.S)
            if not m:
                print(err[-4000:]); sys.exit(1)
            seen = {}
            for g, a, v in COORD.findall(m.group(1)):
                for vv in v.strip("[]").split(","):
                    if vv:
                        seen.setdefault(f"{g}:{a}", set()).add(vv)
            for ga, vs in seen.items():
                best = max(vs, key=vkey)
                if pins.get(ga) != best:
                    pins[ga] = best; changed = True
            if not changed:
                print("stuck on", m.group(1)); sys.exit(1)
            continue
        seen = {}
        for g, a, v in COORD.findall(tree):
            for vv in v.strip("[]").split(","):
                if vv:
                    seen.setdefault(f"{g}:{a}", set()).add(vv)
        groups = {}
        for ga, vs in seen.items():
            k = align_key(ga)
            if k:
                groups.setdefault(k, set()).update(vs)
        for ga, vs in seen.items():
            k = align_key(ga)
            best = max(groups[k] if k else vs, key=vkey)
            if pins.get(ga) != best:
                pins[ga] = best; changed = True
        if not changed:
            break
    final = {}
    for line in tree.splitlines():
        m = re.search(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom):([\w.\-]+):(\w+)", line)
        if not m or line.strip().startswith("x:x") or "omitted for" in line:
            continue
        g, a, _, v, scope = m.groups()
        if scope == "test" or f"{g}:{a}" in SKIP:
            continue
        final[f"{g}:{a}"] = pins.get(f"{g}:{a}", v)
    entries = []
    for ga, v in sorted(final.items()):
        g, a = ga.split(":")
        pom = os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")
        pk = "jar"
        if os.path.exists(pom):
            m = re.search(r"<packaging>\s*(\w+)\s*</packaging>", open(pom, errors="replace").read())
            if m:
                pk = m.group(1)
        if pk == "pom":
            continue
        if pk not in ("jar", "aar"):
            pk = "jar"
        entries.append((g, a, v, pk))
    xml = "".join(
        f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n"
        for g, a, v, t in entries)
    pomf = os.path.join(ROOT, "pom.xml")
    text = open(pomf).read()
    text = re.sub(r"(<!-- BEGIN generated deps -->\n).*?(\s*<!-- END generated deps -->)",
                  lambda m: m.group(1) + xml.rstrip("\n") + m.group(2), text, flags=re.S)
    open(pomf, "w").write(text)
    print(f"{len(entries)} artifacts written to pom.xml")

if __name__ == "__main__":
    main()
