-- Daily Missal database (asset readings.db). One reading per day of the year (ids 1..366, the
-- day of the year the Daily Missal picks), short sample text in each section; favorites and
-- reflections are written by the app; sundays lists, per year, the ids that fall on a Sunday.
CREATE TABLE readings (
    id INTEGER PRIMARY KEY,
    Day TEXT,
    LectionaryNumber TEXT,
    Season TEXT,
    firstReading TEXT,
    responsorialPsalm TEXT,
    secondReading TEXT,
    Alleluia TEXT,
    Gospel TEXT,
    Reflections TEXT,
    mysteries TEXT
);
CREATE TABLE favorites (id INTEGER PRIMARY KEY);
CREATE TABLE reflections (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    reading_id INTEGER NOT NULL,
    text TEXT,
    color TEXT,
    date TEXT,
    reflection TEXT
);
CREATE TABLE sundays (year INTEGER, id INTEGER, PRIMARY KEY (year, id));

WITH RECURSIVE n(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM n WHERE id < 366)
INSERT INTO readings
SELECT id,
       'Day ' || id,
       'Lectionary ' || id,
       CASE WHEN id <= 6 THEN 'Christmas Time' WHEN id <= 64 THEN 'Ordinary Time' WHEN id <= 110 THEN 'Lent'
            WHEN id <= 160 THEN 'Easter Time' WHEN id <= 333 THEN 'Ordinary Time' WHEN id <= 358 THEN 'Advent'
            ELSE 'Christmas Time' END,
       'First Reading for day ' || id || ': Isaiah 40:31. Those who hope in the Lord will renew their strength.',
       'Psalm 23: The Lord is my shepherd; there is nothing I shall want.',
       'Second Reading for day ' || id || ': Romans 8:28. All things work together for good for those who love God.',
       'Alleluia, alleluia. Your word, O Lord, is a lamp for my feet.',
       'Gospel for day ' || id || ': John 15:12. This is my commandment, that you love one another as I have loved you.',
       'Reflection for day ' || id || ': God''s love is steady; we answer it by loving others.',
       CASE id % 4 WHEN 0 THEN 'Joyful' WHEN 1 THEN 'Sorrowful' WHEN 2 THEN 'Glorious' ELSE 'Luminous' END
FROM n;

WITH RECURSIVE n(id) AS (SELECT 1 UNION ALL SELECT id + 1 FROM n WHERE id < 366),
     y(year) AS (SELECT 2024 UNION ALL SELECT year + 1 FROM y WHERE year < 2040)
INSERT INTO sundays
SELECT year, id FROM y, n
WHERE strftime('%w', date(year || '-01-01', '+' || (id - 1) || ' days')) = '0'
  AND strftime('%Y', date(year || '-01-01', '+' || (id - 1) || ' days')) = CAST(year AS TEXT);
